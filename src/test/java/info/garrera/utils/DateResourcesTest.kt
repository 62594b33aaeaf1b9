/*
 * Plain JUnit checks of DateResources at sign boundaries.
 */
package info.garrera.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class DateResourcesTest {

    @Test
    fun druidTreeOfMidsummerIsBirchThenApple() {
        // Fig until 23 June, birch on the 24th, apple from the 25th; 1 January is apple too.
        assertEquals("fig", DateResources.getDruidTree(6, 23))
        assertEquals("birch", DateResources.getDruidTree(6, 24))
        assertEquals("apple", DateResources.getDruidTree(6, 25))
        assertEquals("apple", DateResources.getDruidTree(1, 1))
    }

    @Test
    fun chineseSignChangesAtTheNewYear() {
        assertEquals("rooster", DateResources.getChineseSign(2018, 2, 15))
        assertEquals("dog", DateResources.getChineseSign(2018, 2, 16))
        // A date this early gives null.
        assertEquals(null, DateResources.getChineseSign(1850, 1, 1))
    }
}
