package ui.touch.helper

/**
 * Marks a screen that hosts touch-helper driven lists (the capture form implements it); it has no
 * members of its own.
 */
interface TouchHelperCallback
