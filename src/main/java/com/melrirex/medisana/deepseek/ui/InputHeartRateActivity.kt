/*
 * Declares an empty class with no members, state or behavior.
 */
package com.melrirex.medisana.deepseek.ui

class InputHeartRateActivity {
}
