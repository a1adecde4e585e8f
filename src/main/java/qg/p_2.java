package qg;

/**
 * Middle part of the LazyKt facade; the factories themselves are in o_2.
 */
class p_2 extends o_2 {
}
