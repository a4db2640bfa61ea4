/*
 * A class with no fields or methods.
 */
package net.obvolia.microfreezer;

class EmptyHolder{
}
