/*
 * Maps a sign name to a freshly built SignInfo holding the sign's display name, its symbol name, a
 * start and end date and a fixed description. Lookup is a chain of case-insensitive comparisons
 * against the twelve lowercase sign names. Null or any unmatched name falls back to a
 * default-constructed SignInfo. Each call constructs a new object, so callers such as the
 * providers can set title, content and error fields on the result without affecting later lookups.
 */
package info.garrera.horoscope.horoinfo

/**
 * A Kotlin object, so there is one shared instance and no state is kept between calls; all the
 * data lives in the literals below.
 */
object ZodiacSignData {
    /**
     * Matching ignores case, so "ARIES" and "Aries" both hit the first branch, but the input is
     * not trimmed, so " aries" or "aries\n" falls through to the default result. The branches test
     * distinct names, so their order does not change the outcome.
     */
    fun findSignInfo(sign: String?): SignInfo {
        if (sign == null)
            // Null input gets the same default SignInfo as an unknown name, so callers never
            // receive null from this lookup.
            return SignInfo()
        else if (sign.equals("aries", true))
            // Arguments are positional: display name, symbol name, start date, end date,
            // description. Dates are month/day strings with no year, and each sign starts the day
            // after the previous one ends, e.g. Aries ends 4/19 and Taurus begins 4/20, so the
            // twelve ranges cover the calendar without gaps or overlaps.
            return SignInfo("Aries", "The Ram", "3/21", "4/19",
                    "Aries people need to keep physically busy. They accomplish many things simply because of their "
                    + "restless energy. They need to learn how to make constructive use of their energetic efforts. The "
                    + "typical Aries urge is to take on more than can be done reasonably well. Though others may find it "
                    + "difficult to keep pace with an Aries, they are attracted to their animation and spirited "
                    + "personality."
            )
        else if (sign.equals("taurus", true))
            // The description is exactly the concatenation of the quoted pieces, with no line
            // breaks inside it.
            return SignInfo("Taurus", "The Bull", "4/20", "5/20",
                    "Taureans stubbornly cling to their own ideas and habits and may fail to take advantage of new "
                    + "ideas or situations, because they cannot see their practical use. They have to understand that "
                    + "while tenacity and a stable temperament yield reward in many endeavors, tolerance and "
                    + "flexibility are the best assets when it comes to personal relationships."
            )
        else if (sign.equals("gemini", true))
            return SignInfo("Gemini", "The Twins", "5/21", "6/20",
                    "Using their communicative skills, Geminis adapt to any situation they encounter. However, they "
                    + "must learn to speak with candor instead of simply repeating what others want to hear. Geminis "
                    + "have clever tongues and develop an amazing ability to obscure the facts with stimulating and"
                    + " imaginative chatter."
            )
        else if (sign.equals("cancer", true))
            return SignInfo("Cancer", "The Crab", "6/21", "7/22",
                    "Cancerians get things done through the power of their emotional commitment. Not only do they "
                    + "aggressively work to accomplish the goals inspired by their own feelings, they also know how to "
                    + "appeal to the emotions of others. By making other people feel like family members, Cancerians "
                    + "effectively motivate others to get things done. They have to learn how to reach an emotional "
                    + "balance since they tend to be overly sensitive and moody."
            )
        else if (sign.equals("leo", true))
            return SignInfo("Leo", "The Lion", "7/23", "8/22",
                    "Leos stubbornly cling to their pride. They do not readily alter their opinions or behavior at the"
                    + " request of others. Their stubborn nature makes it hard for them to accept that there is no "
                    + "virtue in giving what they want to give, rather virtue means giving what may be wanted or "
                    + "needed. Neither is there reward in giving misguided loyalty to those who are not worthy of it, "
                    + "which is another possibility with a Leo Sun sign."
            )
        else if (sign.equals("virgo", true))
            return SignInfo("Virgo", "The Virgin", "8/23", "9/22",
                    "Virgos adapt to different people and situations by finding ways to make themselves useful. To "
                    + "hide their vulnerability, they focus attention on what they're doing rather than who they are. "
                    + "To deflect attention away from themselves, Virgos will also focus on other people by praising "
                    + "their talents and virtues, or by criticizing faulty behavior or personal imperfection."
            )
        else if (sign.equals("libra", true))
            // The blank lines after the last quoted piece sit outside the string and add nothing
            // to the description.
            return SignInfo("Libra", "The Scales", "9/23", "10/22",
                    "Librans accomplish things because they intellectually evaluate what needs to be done, then they "
                    + "charm others into cooperating to achieve the goal. By unselfishly sharing the success of "
                    + "accomplishment with those who have assisted them, Librans nurture the cooperative efforts of "
                    + "others. They have to learn how to deal with confrontation. Their fear of hurting others and also"
                    + " of hostile situations can keep them from reaching their goals."

            )
        else if (sign.equals("scorpio", true))
            return SignInfo("Scorpio", "The Scorpion", "10/23", "11/21",
                    "Scorpios stubbornly cling to emotional attachments. They rarely forget or forgive emotional"
                    + " rejection. They have to learn that jealousy and possessiveness are self-defeating. "
                    + "Rechanneling negative feelings and experiences into constructive activity benefits others, as "
                    + "well as themselves. No other sign has the emotional strength of Scorpio."

            )
        else if (sign.equals("sagittarius", true))
            return SignInfo("Sagittarius", "The Archer", "11/22", "12/21",
                    "Restless energy and the need for personal independence keep a Sagittarian moving in many "
                    + "directions. They become experts at adapting to the culture or climate of their immediate "
                    + "environment. Always ready to travel for business or pleasure (and sometimes because of an "
                    + "overwhelming urge to escape) Sagittarians are all too willing to break free of the "
                    + "confinements of responsibility and work."

            )
        else if (sign.equals("capricorn", true))
            // This is the only range whose start date falls later in the calendar than its end
            // date, because it wraps from December into January. Treating these month/day values
            // as a simple start-to-end interval would not match it.
            return SignInfo("Capricorn", "The Seagoat", "12/22", "1/19",
                    "Capricorns are natural goal setters. They willingly handle many tasks when it helps them get "
                    + "what they want. Many things are accomplished, because Capricorns always strive to reach higher "
                    + "goals. They need definitive guidelines. Rules and regulations provide the structure they need "
                    + "to establish their own behavioral patterns. They must learn, however, that the end never "
                    + "justifies the means."


            )
        else if (sign.equals("aquarius", true))
            // Aquarius starts at 1/20, the day after the wrapped Capricorn range ends at 1/19.
            return SignInfo("Aquarius", "The Water Carrier", "1/20", "2/18",
                    "Aquarians are born looking for ideologies to which they can stubbornly cling. They refuse to "
                    + "budge whenever an issue involves what they believe to be a matter of principle. As in the case "
                    + "of the Aquarian Abraham Lincoln, society greatly benefits when these principles are noble."

            )

        else if (sign.equals("pisces", true))
            // Pisces runs through 3/20, the day before Aries begins at 3/21, which closes the
            // yearly cycle; a 2/29 birthday falls inside this range.
            return SignInfo("Pisces", "The Fishes", "2/19", "3/20",
                    "Pisceans adapt emotionally to their environment. Often painfully shy, they are adept at "
                    + "imitating the mannerisms of other people in order to hide their own personalities. A Piscean "
                    + "can too easily become a victim by identifying with the personality and problems of other "
                    + "people, because this severely restricts the development of their own personality and talent."

            )
        else
            return SignInfo()

    }
}
