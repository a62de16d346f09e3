// Stand-in for Kongzue dialog v2 DialogSettings: the style fields the app sets (the stand-in
// dialogs are plain AlertDialogs and do not read them).
package com.kongzue.dialog.v2;

public class DialogSettings {
    public static boolean use_blur = false;
    public static int style = 0;
    public static int tip_theme = 0;
    public static int dialog_theme = 0;
}
