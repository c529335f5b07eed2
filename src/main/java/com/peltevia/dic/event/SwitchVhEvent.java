/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.peltevia.dic.event;

public class SwitchVhEvent {
}
