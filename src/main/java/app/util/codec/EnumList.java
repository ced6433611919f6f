/*
 * Combines a list of enum constants with the UpdateNode contract and adds no members of its own.
 */
package app.util.codec;

import app.util.collect.UpdateNode;

import java.util.List;

public interface EnumList<E extends Enum<E>> extends List<E>, UpdateNode {

}
