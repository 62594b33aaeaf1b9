/*
 * Builds square matrices of zeros; size 3 gives three rows of three zeros.
 */
package info.garrera.horoscope.achievements.model

class CompatibilityMatrixHelper {
    companion object {

        internal fun createZeroMatrix(size: Int): List<List<Int>> {

            return List(size) { List(size) { 0 } }
        }
    }
}
