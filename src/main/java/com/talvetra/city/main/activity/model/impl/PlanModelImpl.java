/*
 * Generates forty CityAttack entries in a loop and returns them directly; each call rebuilds the
 * list held in the field.
 */
package com.talvetra.city.main.activity.model.impl;

import com.talvetra.city.main.activity.entity.CityAttack;
import com.talvetra.city.main.activity.model.IPlanModel;

import java.util.ArrayList;
import java.util.List;

public class PlanModelImpl implements IPlanModel {

    private List<CityAttack> attacks;

    @Override
    public List<CityAttack> getCityAttacks() {
        attacks = new ArrayList<>();
        for(int i =0;i<40;i++){
            CityAttack attack = new CityAttack();
            attack.setId(i);
            // Even ids are marked voted and odd ids are not, so voted and unvoted entries
            // alternate down the list.
            if( i%2 == 0){
                attack.setIsVoted(true);
            }else{
                attack.setIsVoted(false);
            }
            attack.setName("城市名称"+i);
            // Vote value falls by 2 per entry: i = 0 gives 80 and i = 39 gives 2, so the list is
            // in descending vote order.
            attack.setVoteValue((40 - i)*2);
            attacks.add(attack);
        }
        return attacks;
    }

    @Override
    public void setCityAttack(List<CityAttack> cityAttacks) {
        this.attacks = cityAttacks;
    }

}
