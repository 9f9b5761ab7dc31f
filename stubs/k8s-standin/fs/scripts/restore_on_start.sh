#!/bin/sh
# STAND-IN for the database pod's start: restores $BACKUP_DIR/database-restore.zip, uploaded by
# "backup restore", into the local PostgreSQL, then removes it.
set -eu
restore="$BACKUP_DIR/database-restore.zip"
[ -f "$restore" ] || exit 0
unzip -p "$restore" database.sql | psql -q -v ON_ERROR_STOP=1 -f -
rm -f "$restore"
echo "Restored $restore"
