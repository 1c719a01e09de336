// Stand-in for MaterialStyledDialogs (com.github.javiersantos): the header styles of a MaterialStyledDialog.
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
    HEADER_WITH_ICON
}
