/*
 * Maps an enum of help topics to URLs for the running distribution. The subclass's populate
 * registers each link together with the distributions it applies to. The constructor keeps only
 * the links that match the current distribution, puts the application version into each one, and
 * freezes the result for helpLink lookups.
 */
package com.torronix.ratpack.help;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.torronix.enterprise.java.Preconditions2;
import com.torronix.ratpack.appmeta.distribution.ApplicationDistribution;
import com.torronix.ratpack.appmeta.version.ApplicationIdentity;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.core.lookup.RuntimeStrSubstitutor;

public abstract class HelpLinks<T extends Enum<T>> {

    private final Map<T, String> links;

    protected HelpLinks(Class<T> keyType, ApplicationIdentity appIdentity, ApplicationDistribution dist) {
        Map<T, String> links = Maps.newEnumMap(keyType);
        // Placeholders such as ${version} in a URL are replaced with the value from versionOf.
        RuntimeStrSubstitutor subs = new RuntimeStrSubstitutor(Collections.singletonMap("version", versionOf(appIdentity)));
        // populate runs inside the superclass constructor, before subclass fields are assigned, so
        // it must not rely on them. If a key is registered twice for the current distribution, the
        // later URL wins.
        populate((key, dists, url) -> {
            if (dists.stream().anyMatch(d -> dist == d)) {
                links.put(key, subs.replace(url));
            }
        });
        this.links = ImmutableMap.copyOf(links);
    }

    public String helpLink(T key) {
        // A topic with no link for this distribution gives null here, which checkNotNull reports
        // with the key in its message.
        return Preconditions2.checkNotNull(links.get(key), () -> "Missing help link for " + key);
    }

    protected abstract void populate(LinkRegistrar<T> registrar);

    protected interface LinkRegistrar<T> {

        default void addForAll(T key, String link) {
            add(key, EnumSet.allOf(ApplicationDistribution.class), link);
        }

        default void addFor(T key, ApplicationDistribution d, String link) {
            add(key, EnumSet.of(d), link);
        }

        default void addForPair(T key, ApplicationDistribution p, ApplicationDistribution g, String link) {
            add(key, EnumSet.of(p, g), link);
        }

        void add(T key, Set<ApplicationDistribution> dists, String link);

    }

    /**
     * For example, version 1234.5.6-rc gives 1234.5, because the group takes four digits, a dot
     * and the digits that follow.
     */
    private static final Pattern versionPattern = Pattern.compile("(\\d{4}\\.\\d+).*");

    private static String versionOf(ApplicationIdentity appIdentity) {
        String version = appIdentity.version;
        if (version != null) {
            Matcher matcher = versionPattern.matcher(version);
            if (matcher.matches()) {
                return matcher.group(1);
            }
        }
        // A null version, or one that does not start with four digits (such as 1.2), gives
        // current.
        return "current";
    }

}
