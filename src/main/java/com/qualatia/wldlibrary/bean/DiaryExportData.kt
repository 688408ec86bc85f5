/*
 * Holds an export result: HTML and PDF links plus the PDF file name, which defaults to empty
 * rather than null.
 */
package com.qualatia.wldlibrary.bean

data class DiaryExportData(
    var htmlUrl :String?= null,
    var pdfFiledName :String?= "",
    var pdfUrl :String?=null
)
