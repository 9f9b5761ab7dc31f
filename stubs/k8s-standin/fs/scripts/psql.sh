#!/bin/sh
# STAND-IN for the database pod's psql script: psql against the local PostgreSQL that the
# PG* environment variables name, with the options it is given.
exec psql -v ON_ERROR_STOP=1 "$@"
