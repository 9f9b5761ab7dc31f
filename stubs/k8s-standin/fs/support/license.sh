#!/bin/sh
# STAND-IN for the app pod's licence script: prints the installed licence file.
exec cat "$GEAPP_LICENSE__FILE_PATH"
