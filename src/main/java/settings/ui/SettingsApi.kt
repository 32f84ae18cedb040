package settings.ui

interface SettingsApi
