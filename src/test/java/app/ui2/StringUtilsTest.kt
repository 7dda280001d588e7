/*
 * Checks string helpers, called both as extensions and through the StringUtils object. Some
 * compare text after removing case, spaces and accents, either containment or whole-text equality;
 * others pull the digits out of text and trim or strip newlines.
 */
package app.ui2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The text matching the levels' answers rest on. */
class StringUtilsTest {

    @Test
    fun containsAnyNormalizedFindsTheAnswerInsideAnOptionIgnoringCaseSpacesAndAccents() {
        val options = listOf("Crème brûlée", "new york")
        // "creme" lies inside "cremebrulee", and "NewYork" normalises to "newyork", which equals
        // the second option.
        assertTrue("creme".containsAnyNormalized(options))
        assertTrue("NewYork".containsAnyNormalized(options))
        // The option must contain the answer, not the other way round.
        assertFalse("new york city".containsAnyNormalized(options))
        // A null receiver and an empty option list both give false.
        assertFalse((null as String?).containsAnyNormalized(options))
        assertFalse("creme".containsAnyNormalized(emptyList()))
        assertTrue(StringUtils.containsAnyNormalized("BRULEE", options))
    }

    @Test
    fun matchingAndEqualityNeedTheWholeText() {
        // Spaces inside and around the text are dropped along with the accents, so both sides
        // become "saopaulo".
        assertTrue("São Paulo" equalsIgnoringDiacritics " sao  paulo ")
        assertFalse("Sao" equalsIgnoringDiacritics "Sao Paulo")
        assertFalse("Sao" equalsIgnoringDiacritics null)
        assertTrue("Zürich".matchesAnyNormalized(listOf("Bern", "zurich")))
        // "zur" is only part of "zurich", so matching needs the whole text.
        assertFalse("Zür".matchesAnyNormalized(listOf("zurich")))
        // "senorg" is contained in "senorgato" once the space and the tilde are removed.
        assertTrue("Señor Gato" containsNormalized "senorg")
    }

    @Test
    fun parseVersionCodeKeepsOnlyTheDigitsOrGivesZero() {
        assertEquals(42, "Level42".parseVersionCode())
        // Digits are joined from anywhere in the text, so "4" and "2" across the slash give 42.
        assertEquals(42, "build 4/2".parseVersionCode())
        assertEquals(0, "no digits".parseVersionCode())
        assertEquals(0, "1.2".parseVersionCode())
    }

    @Test
    fun trimmingAndNewlines() {
        // Null becomes the empty string.
        assertEquals("", (null as Any?).toTrimmedString())
        assertEquals("on", StringUtils.run { "  on \n".toTrimmedString() })
        assertEquals("ab", "a\nb".removeNewlines())
        assertEquals("ab", StringUtils.removeNewlines("a\nb"))
        // lowercaseNoSpaces is a property, not a function.
        assertEquals("helloworld", "Hello World".lowercaseNoSpaces)
    }
}
