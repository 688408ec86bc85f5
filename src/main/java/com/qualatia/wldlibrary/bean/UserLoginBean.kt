/*
 * Models a login result as nested holders: the outer bean wraps Data, which pairs a user record
 * with its unit record, and every field is nullable and starts as null.
 */
package com.qualatia.wldlibrary.bean

import com.qualatia.wldlibrary.base.Beans

data class UserLoginBean(
    var data: Data? = null
) : Beans() {
    data class Data(
        var user: UserData? = null,
        var unit: UnitData? = null
    ) {
        /**
         * This is a plain class, not a data class, so equality and toString use the default
         * identity-based behaviour.
         */
        class UserData {

            var id: Int? = null
            var password: String? = null
            var phone: String? = null
            var position: String? = null
            var unit_id: Int? = null
            var unitname: String? = null
            var username: String? = null

        }

        class UnitData {
            var declaration: String? = null
            var id: Int? = null
            var isStop: String? = null
            var logo: String? = null
            var unitname: String? = null

        }
    }
}
