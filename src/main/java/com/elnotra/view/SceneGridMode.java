package com.elnotra.view;

/**
 * NORMAL: a tap switches to the scene. EDITING: a tap asks to delete it.
 */
public enum SceneGridMode {
    NORMAL,
    EDITING
}
