/*
 * Marker interface that adds no members to the inherited a_2 contract.
 */
package app.contract;

import l4.a_2;

public interface Renderable extends a_2 {
}
