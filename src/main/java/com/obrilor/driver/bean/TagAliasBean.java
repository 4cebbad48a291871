/*
 * Groups an action code, a tag set, an alias and a flag as public fields; toString renders all
 * four.
 */
package com.obrilor.driver.bean;

import java.util.Set;

public class TagAliasBean {

    public int action;
    public Set<String> tags;
    public String alias;
    public boolean isAliasAction;

    @Override
    public String toString() {
        // A null tags or alias prints as the text null; alias is wrapped in single quotes.
        return "TagAliasBean{" +
                "action=" + action +
                ", tags=" + tags +
                ", alias='" + alias + '\'' +
                ", isAliasAction=" + isAliasAction +
                '}';
    }
}
