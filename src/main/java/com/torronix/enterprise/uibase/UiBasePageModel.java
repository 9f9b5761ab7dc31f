/*
 * Defines the page data that the layout renders: a title, an optional body class and four ordered
 * asset lists, built through the builder types named in ConfigDefinition. AssetAdders adds
 * shorthand builder methods that wrap plain strings as assets and pass them to the assets builder.
 */
package com.torronix.enterprise.uibase;

import com.google.common.collect.Iterables;
import com.torronix.enterprise.value.BuilderType;
import com.torronix.enterprise.value.ConfigDefinition;
import com.torronix.enterprise.value.ValueStyle;
import com.torronix.ratpack.rocker.PageAsset;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

@ValueStyle
public interface UiBasePageModel extends ConfigDefinition<UiBasePageModel, PageLayoutBuilder, PageLayoutBuilder.AssetsBuilder> {
    
    String getTitle();
    
    Optional<String> getBodyClass();
    
    List<PageAsset> getHeadStyles();
    
    List<PageAsset> getHeadScripts();
    
    List<PageAsset> getBodyStyles();
    
    List<PageAsset> getBodyScripts();
    
    interface AssetAdders extends BuilderType<UiBasePageModel, PageLayoutBuilder.AssetsBuilder> {
        
        /**
         * Wraps each string with AssetScript.of through Iterables.transform, a lazy view applied
         * as addAllAssets iterates it; calling it with no strings adds nothing.
         */
        default PageLayoutBuilder.AssetsBuilder addScripts(String... asset) {
            return self().addAllAssets(Iterables.transform(Arrays.asList(asset), AssetScript::of));
        }
        
        default PageLayoutBuilder.AssetsBuilder addStyles(String... asset) {
            return self().addAllAssets(Iterables.transform(Arrays.asList(asset), AssetStyle::of));
        }
        
        default PageLayoutBuilder.AssetsBuilder addRemoteStyles(String... asset) {
            return self().addAllAssets(Iterables.transform(Arrays.asList(asset), RemoteStyle::of));
        }
        
        /**
         * Adds one LocalFonts asset per call; addLocalFontsDefault below builds it the same way.
         */
        default PageLayoutBuilder.AssetsBuilder addLocalFonts() {
            return self().addAsset(LocalFonts.create());
        }
        
        default PageLayoutBuilder.AssetsBuilder addLocalFontsDefault() {
            return self().addAsset(LocalFonts.create());
        }
        
    }
    
}
