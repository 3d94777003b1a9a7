package com.talvetra.city.main.activity.entity;

/**
 * A city of the attack plan with its vote value and whether the user voted.
 */
public class CityAttack {

  private int id;
  private String name;
  private boolean isVoted;
  private int voteValue;

  public void setId(int id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public boolean isVoted() {
    return isVoted;
  }

  public void setIsVoted(boolean isVoted) {
    this.isVoted = isVoted;
  }

  public int getVoteValue() {
    return voteValue;
  }

  public void setVoteValue(int voteValue) {
    this.voteValue = voteValue;
  }
}
