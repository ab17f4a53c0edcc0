/*
 * Names five permission kinds, from purposes and features to data declarations.
 */
package com.cysanor.iab

enum class PermissionType {
    Purpose,
    SpecialPurpose,
    Feature,
    SpecialFeature,
    DataDeclaration
}
