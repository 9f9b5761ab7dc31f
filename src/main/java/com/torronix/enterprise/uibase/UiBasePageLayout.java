/*
 * Renders a complete HTML page for a UiBasePageModel with Rocker. The outer UiBasePageLayout holds
 * the model and the template metadata. Its buildTemplate creates a UiBasePageLayoutTemplate, which
 * copies the model and writes the page in one pass. The fixed HTML lives as string constants in
 * the nested PlainText class; a static block loads them once as UTF-8 bytes, and rendering
 * interleaves them with model values, asset content and asset URLs in document order. Each of the
 * four asset lists is written by a loop, so an empty list adds nothing to the page.
 */
package com.torronix.enterprise.uibase;

import com.fizzed.rocker.ContentType;
import com.fizzed.rocker.RenderingException;
import com.fizzed.rocker.runtime.BreakException;
import com.fizzed.rocker.runtime.ContinueException;
import com.fizzed.rocker.runtime.DefaultRockerTemplate;
import com.fizzed.rocker.runtime.Java8Iterator;
import com.fizzed.rocker.runtime.PlainTextUnloadedClassLoader;
import com.torronix.ratpack.rocker.BaseRockerModel;
import com.torronix.ratpack.rocker.BaseRockerTemplate;

import java.io.IOException;

public class UiBasePageLayout extends BaseRockerModel {
    
    /**
     * The only template parameter. It stays null until setModel or create supplies it, and
     * buildTemplate passes whatever is held at that moment to the new template.
     */
    private UiBasePageModel model;
    
    public static ContentType getContentType() {
        return ContentType.HTML;
    }
    
    public static String getTemplateName() {
        return "UiBasePageLayout.rocker.html";
    }
    
    public static String getTemplatePackageName() {
        return "com.torronix.enterprise.uibase";
    }
    
    public static String getTemplateHash() {
        return "1379154958";
    }
    
    /**
     * Lists the parameter names in declaration order; the single entry matches the one model field
     * and its setter.
     */
    public static String[] getParamNames() {
        return new String[]{"model"};
    }
    
    /**
     * Returns this so calls can be chained, which lets create build and fill a layout in one
     * expression.
     */
    public UiBasePageLayout setModel(UiBasePageModel model) {
        this.model = model;
        return this;
    }
    
    public UiBasePageModel getModel() {
        return model;
    }
    
    public static UiBasePageLayout create(UiBasePageModel model) {
        return new UiBasePageLayout()
                .setModel(model);
    }
    
    /**
     * Runs when rendering needs a template; each call builds a new template bound to the model
     * held at that time.
     */
    @Override
    protected DefaultRockerTemplate buildTemplate() throws com.fizzed.rocker.RenderingException {
        return new UiBasePageLayoutTemplate(this);
    }
    
    public static class UiBasePageLayoutTemplate extends BaseRockerTemplate {
        
        /**
         * Each array below holds the UTF-8 bytes of one fixed HTML fragment that is written
         * verbatim between dynamic values; they are static, so every template instance shares
         * them.
         */
        private static final byte[] plainTextHead;
        private static final byte[] indent;
        private static final byte[] newline;
        private static final byte[] titleStart;
        private static final byte[] manifestLinkStart;
        private static final byte[] iconLinkStart;
        private static final byte[] favicon32LinkStart;
        private static final byte[] favicon16LinkStart;
        private static final byte[] appleTouchLinkStart;
        private static final byte[] headEnd;
        private static final byte[] bodyStart;
        private static final byte[] bodyOpenEnd;
        private static final byte[] itemIndent;
        private static final byte[] htmlEnd;
        
        /**
         * Snapshot of the layout's model taken in the constructor, so calling setModel on the
         * layout afterwards does not change a template that is already built.
         */
        protected final UiBasePageModel model;
        
        // Plain text sections are loaded as UTF-8 bytes from the PlainText holder class
        static {
            // Finds the nested PlainText class by its binary name and reads its constants by
            // string name, so renaming that class or a PLAIN_TEXT constant breaks this lookup;
            // each field must be paired with the fragment that the render order expects at its
            // spot.
            final PlainTextUnloadedClassLoader __loader = PlainTextUnloadedClassLoader.tryLoad(UiBasePageLayout.class.getClassLoader(), (UiBasePageLayout.class.getName() + "$PlainText"), "UTF-8");
            plainTextHead = __loader.tryGet("PLAIN_TEXT_0_0");
            indent = __loader.tryGet("PLAIN_TEXT_1_0");
            newline = __loader.tryGet("PLAIN_TEXT_2_0");
            titleStart = __loader.tryGet("PLAIN_TEXT_3_0");
            manifestLinkStart = __loader.tryGet("PLAIN_TEXT_4_0");
            iconLinkStart = __loader.tryGet("PLAIN_TEXT_5_0");
            favicon32LinkStart = __loader.tryGet("PLAIN_TEXT_6_0");
            favicon16LinkStart = __loader.tryGet("PLAIN_TEXT_7_0");
            appleTouchLinkStart = __loader.tryGet("PLAIN_TEXT_8_0");
            headEnd = __loader.tryGet("PLAIN_TEXT_9_0");
            bodyStart = __loader.tryGet("PLAIN_TEXT_10_0");
            bodyOpenEnd = __loader.tryGet("PLAIN_TEXT_11_0");
            itemIndent = __loader.tryGet("PLAIN_TEXT_12_0");
            htmlEnd = __loader.tryGet("PLAIN_TEXT_13_0");
        }
        
        public UiBasePageLayoutTemplate(final UiBasePageLayout args) {
            super(args);
            
            // Sets UTF-8 to match the encoding the fragments were loaded with, and takes content
            // type, name and package from the layout's static getters so both report the same
            // metadata.
            this.__internal.setCharset("UTF-8");
            this.__internal.setContentType(UiBasePageLayout.getContentType());
            this.__internal.setTemplateName(UiBasePageLayout.getTemplateName());
            this.__internal.setTemplatePackageName(UiBasePageLayout.getTemplatePackageName());
            
            this.model = args.getModel();
            
        }
        
        @Override
        protected void __doRender() throws IOException, com.fizzed.rocker.RenderingException {
            // Each aboutToExecutePosInTemplate call records the template position of the step that
            // follows it, so these calls must stay next to the writes they describe.
            __internal.aboutToExecutePosInTemplate(1, 25);
            // Starts the document with the doctype and the opening html and head tags.
            __internal.writeValue(plainTextHead);
            __internal.aboutToExecutePosInTemplate(5, 3);
            // A ContinueException thrown inside an item ends only that item, while a
            // BreakException, caught outside forEach, stops the whole loop; the same pattern wraps
            // all four asset loops.
            try {
                // Each head style is written as four spaces, its content and a newline, so two
                // styles give two indented lines and an empty list writes nothing before the title
                // fragment.
                Java8Iterator.forEach(this.model.getHeadStyles(), (style) -> {
                    try {
                        __internal.aboutToExecutePosInTemplate(5, 39);
                        __internal.writeValue(indent);
                        __internal.aboutToExecutePosInTemplate(6, 5);
                        __internal.renderValue(assetContent(style), false);
                        __internal.aboutToExecutePosInTemplate(6, 22);
                        __internal.writeValue(newline);
                        __internal.aboutToExecutePosInTemplate(5, 3);
                    } catch (ContinueException continueEx) {
                    
                    }
                });
            } catch (BreakException breakEx) {
            
            }
            
            __internal.aboutToExecutePosInTemplate(7, 4);
            // The title fragment starts with a newline, so a blank line separates the head styles
            // from the title tag.
            __internal.writeValue(titleStart);
            __internal.aboutToExecutePosInTemplate(9, 10);
            __internal.renderValue(this.model.getTitle(), false);
            
            __internal.aboutToExecutePosInTemplate(9, 24);
            // Closes the title and writes the fixed meta tags, ending inside the manifest link's
            // single-quoted href.
            __internal.writeValue(manifestLinkStart);
            
            __internal.aboutToExecutePosInTemplate(16, 30);
            // Each asset URL sits between the href=' that ends the previous fragment and the '>
            // that starts the next; for example, the favicon.ico URL completes the plain icon
            // link.
            __internal.renderValue(assetUrl("base/icon/site.webmanifest"), false);
            
            __internal.aboutToExecutePosInTemplate(16, 66);
            __internal.writeValue(iconLinkStart);
            __internal.aboutToExecutePosInTemplate(17, 26);
            __internal.renderValue(assetUrl("base/icon/favicon.ico"), false);
            
            __internal.aboutToExecutePosInTemplate(17, 57);
            __internal.writeValue(favicon32LinkStart);
            __internal.aboutToExecutePosInTemplate(18, 57);
            __internal.renderValue(assetUrl("base/icon/favicon-32x32.png"), false);
            
            __internal.aboutToExecutePosInTemplate(18, 94);
            __internal.writeValue(favicon16LinkStart);
            __internal.aboutToExecutePosInTemplate(19, 57);
            __internal.renderValue(assetUrl("base/icon/favicon-16x16.png"), false);
            
            __internal.aboutToExecutePosInTemplate(19, 94);
            __internal.writeValue(appleTouchLinkStart);
            __internal.aboutToExecutePosInTemplate(20, 54);
            __internal.renderValue(assetUrl("base/icon/apple-touch-icon.png"), false);
            
            __internal.aboutToExecutePosInTemplate(20, 94);
            // Closes the last icon link and adds a blank line; head scripts follow the icon links,
            // while head styles came before the title.
            __internal.writeValue(headEnd);
            __internal.aboutToExecutePosInTemplate(22, 3);
            try {
                // Same shape as the head-style loop: a four-space indent, the script content and a
                // newline for each item.
                Java8Iterator.forEach(this.model.getHeadScripts(), (script) -> {
                    try {
                        __internal.aboutToExecutePosInTemplate(22, 37);
                        __internal.writeValue(indent);
                        __internal.aboutToExecutePosInTemplate(23, 5);
                        __internal.renderValue(assetContent(script), false);
                        __internal.aboutToExecutePosInTemplate(23, 22);
                        __internal.writeValue(newline);
                        __internal.aboutToExecutePosInTemplate(22, 3);
                    } catch (ContinueException continueEx) {
                    
                    }
                });
            } catch (BreakException breakEx) {
            
            }
            
            __internal.aboutToExecutePosInTemplate(24, 4);
            // Closes the head and opens the body tag, leaving the output inside its class
            // attribute value.
            __internal.writeValue(bodyStart);
            
            __internal.aboutToExecutePosInTemplate(26, 14);
            // An absent body class becomes an empty string, so the tag is written as class=""
            // rather than dropping the attribute.
            __internal.renderValue(this.model.getBodyClass().orElse(""), false);
            __internal.aboutToExecutePosInTemplate(26, 43);
            // Closes the body tag and adds a hidden, absolutely positioned span with a bold font
            // family, placed ahead of every body asset.
            __internal.writeValue(bodyOpenEnd);
            __internal.aboutToExecutePosInTemplate(28, 1);
            try {
                // Body styles and then body scripts are each written one per line with a two-space
                // indent after the span, so styles always come before scripts in the body.
                Java8Iterator.forEach(this.model.getBodyStyles(), (style1) -> {
                    try {
                        __internal.aboutToExecutePosInTemplate(28, 37);
                        __internal.writeValue(itemIndent);
                        __internal.aboutToExecutePosInTemplate(29, 3);
                        __internal.renderValue(assetContent(style1), false);
                        __internal.aboutToExecutePosInTemplate(29, 20);
                        __internal.writeValue(newline);
                        __internal.aboutToExecutePosInTemplate(28, 1);
                    } catch (ContinueException continueEx) {
                    
                    }
                });
            } catch (BreakException breakEx) {
            
            }
            
            __internal.aboutToExecutePosInTemplate(31, 1);
            try {
                Java8Iterator.forEach(this.model.getBodyScripts(), (script1) -> {
                    try {
                        __internal.aboutToExecutePosInTemplate(31, 35);
                        __internal.writeValue(itemIndent);
                        __internal.aboutToExecutePosInTemplate(32, 3);
                        __internal.renderValue(assetContent(script1), false);
                        __internal.aboutToExecutePosInTemplate(32, 20);
                        __internal.writeValue(newline);
                        __internal.aboutToExecutePosInTemplate(31, 1);
                    } catch (ContinueException continueEx) {
                    
                    }
                });
            } catch (BreakException breakEx) {
            
            }
            
            __internal.aboutToExecutePosInTemplate(33, 2);
            // Closes body and html; nothing is written after the body scripts.
            __internal.writeValue(htmlEnd);
            
        }
        
    }
    
    /**
     * Holds the fixed fragments that the static block reads by name, fragment N going to one
     * template field, so the names and contents here must keep that mapping.
     */
    private static class PlainText {
        
        private final static String PLAIN_TEXT_0_0 = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n";
        private final static String PLAIN_TEXT_1_0 = "    ";
        private final static String PLAIN_TEXT_2_0 = "\n";
        private final static String PLAIN_TEXT_3_0 = "\n" +
                "  <title>";
        /**
         * Stops right after href=' and the next fragment begins with '>, leaving the URL to be
         * written between them; fragments 5 through 8 end the same way.
         */
        private final static String PLAIN_TEXT_4_0
                = "</title>\n" +
                "  <meta charset='utf-8'/>\n" +
                "  <meta name=\"apple-mobile-web-app-title\" content=\"Gradle Enterprise\">\n" +
                "  <meta name=\"application-name\" content=\"Gradle Enterprise\">\n" +
                "  <meta name=\"theme-color\" content=\"#02303A\">\n" +
                "\n" +
                "  <!-- favicon -->\n" +
                "  <link rel=\"manifest\" href='";
        private final static String PLAIN_TEXT_5_0 = "'>\n" +
                "  <link rel=\"icon\" href='";
        private final static String PLAIN_TEXT_6_0 = "'>\n" +
                "  <link rel=\"icon\" type=\"image/png\" sizes=\"32x32\" href='";
        private final static String PLAIN_TEXT_7_0 = "'>\n" +
                "  <link rel=\"icon\" type=\"image/png\" sizes=\"16x16\" href='";
        private final static String PLAIN_TEXT_8_0 = "'>\n" +
                "  <link rel=\"apple-touch-icon\" sizes=\"180x180\" href='";
        private final static String PLAIN_TEXT_9_0 = "'>\n" +
                "\n";
        private final static String PLAIN_TEXT_10_0 = "</head>\n" +
                "<body class=\"";
        private final static String PLAIN_TEXT_11_0 = "\">\n" +
                "<span class=\"font-preload\" style=\"position:absolute; top:0; left:0; opacity:0; font-family: Lato; font-weight: bold\">.</span>\n";
        private final static String PLAIN_TEXT_12_0 = "  ";
        private final static String PLAIN_TEXT_13_0 = "</body>\n" +
                "</html>\n";
        
    }
}
