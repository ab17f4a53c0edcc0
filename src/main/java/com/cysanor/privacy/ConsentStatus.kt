/*
 * Unknown means no answer is stored; otherwise the stored boolean picks Accepted or Rejected.
 */
package com.cysanor.privacy

enum class ConsentStatus {
    Accepted,
    Rejected,
    Unknown;
}
