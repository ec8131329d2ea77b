package com.ixtetro.icontrol.entity;

/**
 * A user's sex. AccountEntity.sex holds the name as text, "Male" or "Female".
 */
public enum Gender {
	Male,
	Female
}
