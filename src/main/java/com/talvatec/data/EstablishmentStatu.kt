/*
 * Holds one establishment status; only IsActive lacks a default and must be passed.
 */
package com.talvatec.data

data class EstablishmentStatu(
    val DefaultEndStatus: Boolean=false,
    val DefaultStartStatus: Boolean=false,
    val EstablishmentId: Int=0,
    val IsActive: Any,
    val StatusId: Int=0,
    val StatusImage: String="",
    val StatusName: String=""
)
