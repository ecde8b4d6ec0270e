/*
 * An empty model class with no fields, members or behaviour.
 */
package com.dranotix.deadbeat.model

class Highlight
