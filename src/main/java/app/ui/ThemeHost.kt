/*
 * Declares ThemeHost, an interface with no members, which ThemeHostImpl implements.
 */
package app.ui

interface ThemeHost
