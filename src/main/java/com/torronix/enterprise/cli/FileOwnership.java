/*
 * Creates files and directories and, when the CLI runs inside a container, gives each one the
 * owner and group of its parent directory. Outside a container, directories are created in one
 * call and ownership is left as it is.
 */
package com.torronix.enterprise.cli;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.GroupPrincipal;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.UserPrincipal;
import java.util.ArrayDeque;
import java.util.Deque;

public final class FileOwnership {

    public static void createFile(CommandContext context, Path path) throws IOException {
        Files.createFile(path);
        copyOwnership(context, path);
    }

    /**
     * A path without a parent needs no directories, so the method returns at once.
     */
    public static void createParentDirectories(CommandContext context, Path path) throws IOException {
        Path parent = path.getParent();
        if (parent == null) {
            return;
        }

        if (!context.runningInContainer()) {
            Files.createDirectories(parent);
        } else {
            // Create the missing directories one by one, so that ownership can be copied to each of them.

            Deque<Path> missingParents = new ArrayDeque<>();

            // Walks upward, pushing each missing ancestor onto a stack, until it finds an existing
            // directory. An existing non-directory ancestor aborts with FileAlreadyExistsException
            // before anything is created. Because push adds to the front, the loop below runs from
            // the outermost missing directory inward: for parent /a/b/c with only /a present, /a/b
            // is created before /a/b/c.
            do {
                if (Files.exists(parent)) {
                    if (Files.isDirectory(parent)) {
                        break;
                    }

                    throw new FileAlreadyExistsException(parent.toString());
                } else {
                    missingParents.push(parent);
                    parent = parent.getParent();
                }
            } while (parent != null);

            for (Path missingParent : missingParents) {
                Files.createDirectory(missingParent);
                copyOwnership(context, missingParent);
            }
        }
    }

    /**
     * Does nothing outside a container or when the file does not exist. Owner and group are read
     * from the parent directory and set only where they differ. An IOException, such as one from a
     * refused setOwner, is rethrown as UncheckedIOException.
     */
    public static void copyOwnership(CommandContext context, Path path) {
        if (!context.runningInContainer()) {
            return;
        }
        try {
            File writtenFile = path.toFile();
            if (!writtenFile.exists()) {
                return;
            }

            PosixFileAttributeView parentFileAttrs = Files.getFileAttributeView(path.getParent(), PosixFileAttributeView.class);
            PosixFileAttributeView fileAttrs = Files.getFileAttributeView(path, PosixFileAttributeView.class);

            UserPrincipal expectedOwner = parentFileAttrs.getOwner();
            UserPrincipal currentOwner = fileAttrs.getOwner();
            if (!expectedOwner.equals(currentOwner)) {
                fileAttrs.setOwner(expectedOwner);
            }

            GroupPrincipal expectedGroup = parentFileAttrs.readAttributes().group();
            GroupPrincipal currentGroup = fileAttrs.readAttributes().group();
            if (!expectedGroup.equals(currentGroup)) {
                fileAttrs.setGroup(expectedGroup);
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

}
