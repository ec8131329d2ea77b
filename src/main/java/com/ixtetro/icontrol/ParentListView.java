package com.ixtetro.icontrol;

public class ParentListView {
}
