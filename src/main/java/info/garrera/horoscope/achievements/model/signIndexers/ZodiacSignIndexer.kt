/*
 * Indexer over the zodiac sign list supplied by Resources.
 */
package info.garrera.horoscope.achievements.model.signIndexers

import info.garrera.horoscope.Resources

class ZodiacSignIndexer : SignIndexer(Resources.zodiacSigns().toList())
