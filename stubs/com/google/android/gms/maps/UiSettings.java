package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UiSettings: the stand-in map shows no controls; it keeps the
 * zoom-controls switch as set.
 */
public final class UiSettings {

    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
