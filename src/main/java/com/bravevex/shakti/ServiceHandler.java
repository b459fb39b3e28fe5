package com.bravevex.shakti;

/** Only constructed by the station download; it holds nothing yet. */
public class ServiceHandler {
}
