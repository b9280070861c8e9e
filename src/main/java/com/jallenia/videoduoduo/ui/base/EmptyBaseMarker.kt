/*
 * Declares an empty class with no members, state or behavior.
 */
package com.jallenia.videoduoduo.ui.base

class EmptyBaseMarker
