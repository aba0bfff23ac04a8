/*
 * Empty class with no fields or methods; its instances carry no state.
 */
package org.lansarix.wwt.model;

public class DisplaySharedInput {

}
