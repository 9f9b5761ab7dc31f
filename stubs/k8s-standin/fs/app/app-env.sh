# STAND-IN for the app container's environment file: the settings the app reads at start. No
# licence content is set, as no licence can be signed for the stand-in.
export GEAPP_APP_DISTRIBUTION__DISTRIBUTION=helm-standalone
export GEAPP_LOCAL_TOKEN__PORT=8086
