package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Static helpers for views, the composer and the work database.
 */
public abstract class UiUtils {

    /**
     * Walks up the view hierarchy from this view and returns the first
     * {@link ViewOwner} stored as a view tag, or null if there is none.
     */
    public static final ViewOwner findLifecycleOwner(View receiver) {
        // A null receiver returns null at once. The walk also ends when a parent is not a View,
        // such as the root of the hierarchy.
        for (View current = receiver; current != null;) {
            Object tag = current.getTag(
                    2131099755
            );

            ViewOwner lifecycleOwner = null;
            // A tag of any other type is skipped rather than treated as an error, and the walk
            // goes on upward.
            if (tag instanceof ViewOwner) {
                lifecycleOwner = (ViewOwner) tag;
            }

            if (lifecycleOwner != null) return lifecycleOwner;

            ViewParent parent = ViewParents.parentOf(
                    current);

            View instance = null;
            if (parent instanceof View) {
                instance = (View) parent;
            }

            current = instance;
        }

        return null;
    }

    /**
     * Applies the integer operation with the given value, only when the composer flag is set.
     */
    public static final void reportIfEnabled(ld0 receiver, Integer realFilter) {
        ComposerOperation trace = ComposerOperations.integerOperation;

        if (receiver.S) {
            receiver.b(trace, realFilter);
        }
    }

    /**
     * Moves the work-manager database files into the no-backup directory.
     */
    public static final void migrateWorkDatabase(Context receiver) {
        // Check if migration is needed
        File databaseFile = receiver.getDatabasePath(
                "androidx.work.workdb");

        // With no database at the old path there is nothing to move. A second call after the main
        // file has moved returns here, so suffix files left at the old path are not moved either.
        if (!databaseFile.exists()) {
            return;
        }

        // Migrate from default db location to no backup dir
        WorkLog logger = WorkLog.get();

        logger.debug(
                WorkDatabasePaths.TAG,
                "Migrating WorkDatabase to the no-backup directory");

        File defaultDatabasePath = receiver.getDatabasePath(
                "androidx.work.workdb");

        File newDatabasePath = new File(receiver.getNoBackupFilesDir(),
                "androidx.work.workdb");

        String[] migrationPaths = WorkDatabasePaths.MIGRATION_SUFFIXES;

        // preallocate
        int migrationPathsSizeHint = rw0.n0(
                migrationPaths.length);

        // Capacity is at least 16, or the size hint if that is larger.
        int capacity = 16;

        if (migrationPathsSizeHint >= 16) {
            capacity = migrationPathsSizeHint;
        }

        // LinkedHashMap keeps insertion order, and the rename loop below follows it.
        Map migrationMap = new LinkedHashMap(
                capacity);

        // map migration paths to the appropriate location
        for (String migrationPath : migrationPaths) {
            String oldAbsolutePath = defaultDatabasePath.getPath() + migrationPath;

            String newAbsolutePath = newDatabasePath.getPath() + migrationPath;

            // Map old to new path
            File oldPathKey = new File(
                    oldAbsolutePath);

            File newPath = new File(
                    newAbsolutePath);

            migrationMap.put(
                    oldPathKey,
                    newPath);
        }

        // Include basePath along with migrationPaths

        // an empty map becomes a singleton map
        Map finalMigrationMap;

        // With no suffixes, only the main file is moved.
        if (migrationMap.isEmpty()) {
            File key = defaultDatabasePath;
            File value = newDatabasePath;

            finalMigrationMap = Collections.singletonMap(
                    key,
                    value);
        } else {
            // The base path is added after the copied suffix entries, so the main database file is
            // renamed last.
            LinkedHashMap mutableMigrationMap = new LinkedHashMap(
                    migrationMap);

            // Add basePath to mutable map
            mutableMigrationMap.put(
                    defaultDatabasePath,
                    newDatabasePath);

            finalMigrationMap = mutableMigrationMap;
        }

        // perform mapped file migrations
        for (Object entry : finalMigrationMap.entrySet()) {
            // Entries whose old file is absent are skipped without a log line.
            File oldFile = (File) ((Map.Entry) entry).getKey();
            File newFile = (File) ((Map.Entry) entry).getValue();

            // check for old file existence
            if (oldFile.exists()) {
                // An existing target only gets a warning; the rename below may replace it.
                if (newFile.exists()) {
                    WorkLog warningLogger = WorkLog.get();

                    warningLogger.warning(
                            WorkDatabasePaths.TAG,
                            "Over-writing contents of " + newFile);
                }

                // check if rename succeeded
                boolean renamed = oldFile.renameTo(newFile);

                // renameTo reports failure by returning false, not by throwing. A failed file is
                // only logged, and the loop goes on with the rest.
                String logMessage;
                if (renamed) {
                    logMessage = "Migrated " + oldFile + " to " + newFile;
                } else {
                    logMessage = "Renaming " + oldFile + " to " + newFile + " failed";
                }

                // log migration result
                WorkLog migrationLogger = WorkLog.get();

                migrationLogger.debug(
                        WorkDatabasePaths.TAG,
                        logMessage);
            }
        }
    }

    public static final void emitInitialEvent(ld0 arg) {
        arg.b(
                new SemanticsMerger(
                        (byte) 17
                ),
                eb2.a
        );
    }

    /**
     * Stores and applies the value, unless the composer flag is clear and
     * the remembered value already equals it.
     */
    public static final void emitIfChanged(ContentFunction contentFunction, ld0 $composer, Object value) {
        if (!$composer.S && ok0.h($composer.K(), value)) {
            return;
        }

        $composer.f0(value);

        $composer.b(
                contentFunction,
                value
        );
    }

}
