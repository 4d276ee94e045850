/*
 * Inserts rows into the ZalviTro table, each linking an establishment to a user with a type,
 * supplier fields and an area-manager flag. Both methods write the same eight columns;
 * insertZalviTro writes one row, and insertEstablishmentUsers writes a whole list in a single
 * transaction.
 */
package app.form

import android.content.ContentValues
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ActivityZalviTro

object ZalviTroRepository {

/**
 * Inserts one ZalviTro row inside its own transaction. Called within an outer
 * transaction, it nests in that one. It always inserts and never checks for an existing row.
 */
fun insertZalviTro(model: ActivityZalviTro) {
    val database = TalvaTecApp.database
    database!!.beginTransaction()
    val values = ContentValues()
    values.put("EstablishmentId", model.establishmentId)
    values.put("UserId", model.userId)
    values.put("UserName", model.userName)
    values.put("Name", model.name)
    values.put("EstablishmentType", model.establishmentType)
    values.put("SupplierId", model.supplierId)
    values.put("SupplierName", model.supplierName)
    values.put("IsAreaManager", model.IsAreaManager)
    database.insert("ZalviTro", null, values)
    database.setTransactionSuccessful()
    database.endTransaction()
}

/**
 * Every row of the list is inserted in one transaction, with no check for rows already present, so
 * passing the same list again inserts it again. Throws when TalvaTecApp.database is null.
 */
fun insertEstablishmentUsers(arrListModel: ArrayList<ActivityZalviTro>) {
    val database = TalvaTecApp.database
    var values: ContentValues

    database!!.beginTransaction()
    for (model in arrListModel) {
        values = ContentValues()
        values.put("EstablishmentId", model.establishmentId)
        values.put("UserId", model.userId)
        values.put("UserName", model.userName)
        values.put("Name", model.name)
        values.put("EstablishmentType", model.establishmentType)
        values.put("SupplierId", model.supplierId)
        values.put("SupplierName", model.supplierName)
        values.put(
            "IsAreaManager",
            model.IsAreaManager
        )
        database.insert("ZalviTro", null, values)
    }
    database.setTransactionSuccessful()
    database.endTransaction()
}
}
