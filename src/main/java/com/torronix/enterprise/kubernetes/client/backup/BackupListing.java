/*
 * Holds the result of looking up database backups: a list of remote file paths, or none when
 * listing is unavailable, plus an optional local host directory where the backups also live.
 * listBackups turns the paths into bare backup file names.
 */
package com.torronix.enterprise.kubernetes.client.backup;

import static java.util.function.Predicate.not;

import com.torronix.nullability.Nullable;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BackupListing {

    /**
     * Not anchored and applied with find(), so it extracts the file name from a full path; a name
     * needs exactly eight digits, a hyphen and six digits.
     */
    private static final Pattern backupPattern = Pattern.compile("backup-[0-9]{8}-[0-9]{6}.zip");

    /**
     * Null marks an unavailable listing built by unavailable(); hasPaths reports this.
     */
    @Nullable
    private final List<String> paths;

    private final Optional<String> backupsHostPath;

    private BackupListing(@Nullable List<String> paths, Optional<String> backupsHostPath) {
        this.paths = paths;
        this.backupsHostPath = backupsHostPath;
    }

    static BackupListing forPaths(List<String> paths) {
        return new BackupListing(paths, Optional.empty());
    }

    static BackupListing unavailable() {
        return new BackupListing(null, Optional.empty());
    }

    static BackupListing forPathsAndHostPath(List<String> paths, String backupsHostPath) {
        return new BackupListing(paths, Optional.of(backupsHostPath));
    }

    public boolean hasPaths() {
        return paths != null;
    }

    public boolean hasBackupsHostPath() {
        return backupsHostPath.isPresent();
    }

    /**
     * Throws NullPointerException on an unavailable listing, so check hasPaths first. Paths with
     * no match become blank and are dropped. Reverse string order puts backup-00000002-000000.zip
     * before backup-00000001-000000.zip.
     */
    public List<String> listBackups() {
        return Objects.requireNonNull(paths)
            .stream()
            .map(backupPattern::matcher)
            .map(matcher -> matcher.find() ? matcher.group() : "")
            .filter(not(String::isBlank))
            .sorted(Comparator.reverseOrder())
            .collect(Collectors.toList());
    }

    public String getLocalBackupsPath() {
        if (!hasBackupsHostPath()) {
            throw new IllegalStateException("Backups are not locally available. Cannot get local backups path.");
        }

        return backupsHostPath.orElseThrow();
    }
}
