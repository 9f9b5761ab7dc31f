#!/bin/sh
# STAND-IN for the database pod's backup script: dumps the local PostgreSQL database (PG*
# environment variables) into backup-YYYYMMDD-HHMMSS.zip in $BACKUP_DIR.
set -eu
name="backup-$(date +%Y%m%d-%H%M%S)"
work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT
echo "Dumping database ${PGDATABASE:-postgres}"
pg_dump --clean --if-exists --no-owner -f "$work/database.sql"
mkdir -p "$BACKUP_DIR"
(cd "$work" && zip -q "$BACKUP_DIR/$name.zip" database.sql)
echo "Backup created: $name.zip"
