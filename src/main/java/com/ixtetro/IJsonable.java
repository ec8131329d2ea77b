package com.ixtetro;

import java.io.Serializable;

/**
 * Marks a bean that fastjson writes to and reads from JSON: cached in preferences, sent to the
 * cloud or passed between screens as a JSON extra. Such beans also travel in a Bundle as
 * Serializable.
 */
public interface IJsonable extends Serializable {
}
