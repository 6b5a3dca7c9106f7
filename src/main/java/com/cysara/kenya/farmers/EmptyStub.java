/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.cysara.kenya.farmers;

class EmptyStub {
}
