/*
 * Tests config models made by ConfigDefinition.create and their builders: defaults are filled,
 * missing required fields are reported together, model checks run on build, and toBuilder copies
 * an instance.
 */
package com.torronix.enterprise.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torronix.enterprise.config.model.model.Auth;
import com.torronix.enterprise.config.model.model.AuthModel;
import com.torronix.enterprise.config.model.model.EmailConfig;
import com.torronix.enterprise.config.model.model.Permission;
import com.torronix.enterprise.config.model.model.Role;

import java.util.Set;

import org.junit.jupiter.api.Test;

class ModelsTest {

    @Test
    void buildFillsDefaultsRequiresTheRestAndRunsTheChecks() {
        // With no values given, create fills every field from its default.
        Auth auth = ConfigDefinition.create(Auth.class);
        assertEquals(Permission.ANONYMOUS_DEFAULTS, auth.getAnonymousPermissions());
        assertEquals(Role.DEFAULT_ROLES, auth.getRoles());

        // EmailConfig's three required fields have no defaults; the message names all of them at
        // once, in the order shown.
        IllegalStateException missing = assertThrows(IllegalStateException.class, () -> ConfigDefinition.create(EmailConfig.class));
        assertTrue(missing.getMessage().contains("[administratorAddress, fromAddress, smtpServer]"), missing.getMessage());

        // The model's check runs inside build and rejects ADMINISTER_GE for anonymous users,
        // naming the offending permissions.
        IllegalStateException check = assertThrows(IllegalStateException.class,
            () -> AuthModel.builder().anonymousPermissions(Set.of(Permission.ADMINISTER_GE)).build());
        assertEquals("Permissions [ADMINISTER_GE] do not allow anonymous access", check.getMessage());
    }

    @Test
    void builderFromAnInstanceKeepsItsValuesAndChangesOnlyWhatIsSet() {
        Role role = Role.DEFAULT_ROLES.get("admin");
        // name sets what getDisplayName returns, and addPermissions adds to the admin role's two
        // default permissions instead of replacing them.
        Role renamed = role.toBuilder().name("Administrators").addPermissions(Permission.EXPORT_DATA).build();
        assertEquals("Administrators", renamed.getDisplayName().orElseThrow());
        assertEquals(Set.of(Permission.ADMINISTER_GE, Permission.ADMINISTER_PROJECTS, Permission.EXPORT_DATA), renamed.getPermissions());
        // A builder changed in nothing builds an equal role.
        assertEquals(role, role.toBuilder().build());
        // The permission set returned is unmodifiable.
        assertThrows(UnsupportedOperationException.class, () -> renamed.getPermissions().clear());
    }
}
