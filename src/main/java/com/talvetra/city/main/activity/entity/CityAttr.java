/*
 * A plain data holder for a city's attributes: six text fields, a flag for whether joining is
 * allowed, a list of attribute names, and a nested list of integers. It has only getters and
 * setters, with no validation. Object fields stay null until set, and list references are stored
 * and returned as given.
 */
package com.talvetra.city.main.activity.entity;

import java.util.List;

public class CityAttr {

  private String power;
  private String join;
  private String occupation;
  private String guard;
  private String cooperate;
  private String rule;
  /**
   * Defaults to false until a setter assigns it.
   */
  private boolean joinAble;
  private List<String> attrNames;
  /**
   * Each inner list holds integers; no size or pairing with attrNames is enforced here.
   */
  private List<List<Integer>> attrs;

  public String getPower() {
    return power;
  }

  public void setPower(String power) {
    this.power = power;
  }

  public String getJoin() {
    return join;
  }

  public void setJoin(String join) {
    this.join = join;
  }

  public String getOccupation() {
    return occupation;
  }

  public void setOccupation(String occupation) {
    this.occupation = occupation;
  }

  public String getGuard() {
    return guard;
  }

  public void setGuard(String guard) {
    this.guard = guard;
  }

  public String getCooperate() {
    return cooperate;
  }

  public void setCooperate(String cooperate) {
    this.cooperate = cooperate;
  }

  public String getRule() {
    return rule;
  }

  public void setRule(String rule) {
    this.rule = rule;
  }

  public boolean isJoinAble() {
    return joinAble;
  }

  public void setJoinAble(boolean joinAble) {
    this.joinAble = joinAble;
  }

  public List<String> getAttrNames() {
    return attrNames;
  }

  public void setAttrNames(List<String> attrNames) {
    this.attrNames = attrNames;
  }

  public List<List<Integer>> getAttrs() {
    return attrs;
  }

  public void setAttrs(List<List<Integer>> attrs) {
    this.attrs = attrs;
  }
}
