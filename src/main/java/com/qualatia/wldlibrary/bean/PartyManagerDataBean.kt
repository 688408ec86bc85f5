/*
 * Models a response holding one optional PartyManagerData whose three lists carry records with
 * identical fields; every property has a default, so each class can be built with no arguments.
 */
package com.qualatia.wldlibrary.bean

import com.qualatia.wldlibrary.base.Beans

/**
 * data defaults to null, so readers must null-check it before reaching the lists.
 */
data class PartyManagerDataBean(
    var data: PartyManagerData? = null
) : Beans() {

    /**
     * The lists are non-null and start empty, so iterating them never needs a null check.
     */
    data class PartyManagerData(
        var top: MutableList<TopData> = mutableListOf(),
        var content: MutableList<ContentData> = mutableListOf(),
        var list: MutableList<ListData> = mutableListOf()
    ) {
        /**
         * TopData, ContentData and ListData share fields but are distinct types, so moving a
         * record between lists means copying it.
         */
        data class TopData(
            var id: Int? = null,
            var name: String? = null,
            var duty: String? = null,
            var avatar: String? = null,
            var sort: Int? = null,
            var unit_id: Int? = null,
            var time: Int? = null
        )

        data class ContentData(
            var id: Int? = null,
            var name: String? = null,
            var duty: String? = null,
            var avatar: String? = null,
            var sort: Int? = null,
            var unit_id: Int? = null,
            var time: Int? = null
        )

        data class ListData(
            var id: Int? = null,
            var name: String? = null,
            var duty: String? = null,
            var avatar: String? = null,
            var sort: Int? = null,
            var unit_id: Int? = null,
            var time: Int? = null
        )
    }
}
