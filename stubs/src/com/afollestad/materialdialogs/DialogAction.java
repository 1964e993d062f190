// Stand-in for material-dialogs' DialogAction (the served 0.9.x needs the unserved support library).
package com.afollestad.materialdialogs;

/** The button of a MaterialDialog that was tapped. */
public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
