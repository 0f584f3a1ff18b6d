/*
 * Checks that a Product written through the Room DAO of an in-memory GardelioDatabase comes back
 * equal, including its tier-price map and local image, which the database must store and rebuild
 * on read.
 */
package eu.gardelio.schippersorderapp.db

import androidx.room.Room
import eu.gardelio.schippersorderapp.data.model.domain.LocalImage
import eu.gardelio.schippersorderapp.data.model.domain.basket.PriceAmount
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDaoTest {
    @Test
    fun writesAndReadsBackAProduct() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GardelioDatabase::class.java)
            .allowMainThreadQueries().build()
        val product = Product(sku = "100100", name = "Hay net").apply {
            syncTierPrices = mutableMapOf(10.0 to PriceAmount(value = 11.0, numberOfProducts = 10.0))
            localImage = LocalImage("100100")
        }

        val id = database.dao().insertProduct(product)
        val stored = database.dao().getProduct("100100")!!

        assertEquals(product, stored)
        // insertProduct returns the generated row id, which must match the id on the row read
        // back.
        assertEquals(id, stored.id)
        assertEquals(product.syncTierPrices, stored.syncTierPrices)
        assertEquals(product.localImage, stored.localImage)
        database.close()
    }
}
