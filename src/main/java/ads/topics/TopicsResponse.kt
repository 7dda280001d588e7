/*
 * Holds plain and encrypted topic lists and treats two responses as equal when each pair of lists
 * matches in size and holds the same elements, in any order.
 */
package ads.topics

import java.util.HashSet
import java.util.Objects

class TopicsResponse(@JvmField val topics: List<Any?>, @JvmField val encryptedTopics: List<Any?>) {
  /**
   * Leaves encryptedTopics empty.
   */
  constructor(topics: List<Any?>) : this(topics, emptyList());

  override fun equals(other: Any?): Boolean {
    if (this !== other)
    {
      if (other !is TopicsResponse) {
        return false
      }

      val ownTopics = this.topics
      val size = ownTopics.size
      val otherResponse = other
      val otherEncrypted = otherResponse.encryptedTopics
      val otherTopics = otherResponse.topics
      // The set comparison ignores how often an element repeats, so [a, a, b] and [a, b, b] count
      // as equal: both have size 3 and the set {a, b}.
      if ((size == otherTopics.size) && (this.encryptedTopics.size == otherEncrypted.size) && (HashSet(ownTopics) == HashSet(otherTopics)) && (HashSet(this.encryptedTopics) == HashSet(otherEncrypted))) return true

      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Hashes the same sets that equals compares, so equal responses hash alike.
    return Objects.hash(HashSet(topics), HashSet(encryptedTopics))
  }

  override fun toString(): String {
    return "GetTopicsResponse: Topics=" + topics + ", EncryptedTopics=" + encryptedTopics
  }
}
