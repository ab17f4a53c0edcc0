/*
 * Kinds of dev-menu item; DefaultDevAdapter picks its binding branch by these.
 */
package com.cysanor.theflighttracker.util.devmenu

enum class DevItemTypes {
    Text,
    TextValue,
    EditText,
    Button,
}
