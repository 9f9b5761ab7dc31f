/*
 * Describes an advanced application component with the AdvancedAppBase settings and defaults of
 * 3584 heap and 1024 off-heap. Its Builder only combines the shared setters with the BuilderType
 * binding to AdvancedApp_1Model.Builder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
public interface AdvancedApp_1 extends AdvancedAppBase, ConfigDefinition<
        AdvancedApp_1,
        AdvancedApp_1Model,
        AdvancedApp_1Model.Builder
        > {

    @Override
    default int getHeapMemory() {
        return 3584;
    }

    @Override
    default int getOffHeapMemory() {
        return 1024;
    }

    interface Builder extends
            AdvancedAppBase.Builder<AdvancedApp_1, Builder>,
            BuilderType<AdvancedApp_1, AdvancedApp_1Model.Builder> {

    }

}
