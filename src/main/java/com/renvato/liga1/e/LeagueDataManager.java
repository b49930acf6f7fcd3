package com.renvato.liga1.e;

import android.text.format.DateUtils;

import com.renvato.liga1.model.GoalEvent;
import com.renvato.liga1.model.Match;
import com.renvato.liga1.model.PlayerStats;
import com.renvato.liga1.model.Round;
import com.renvato.liga1.model.ScorerRank;
import com.renvato.liga1.model.Season;
import com.renvato.liga1.model.Standing;
import com.renvato.liga1.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * <p>
 * Central store for the league data. All data is stored in this
 * class and linked after it has been loaded. Some hashes are built
 * to give fast access to the data items from anywhere in
 * the application.
 * </p>
 */
public class LeagueDataManager {

    private static LeagueDataManager instance = null;

    private String sessionKey;

    private String seasonName;

    /**
     * The number of rounds in the season.
     */
    private int roundCount = 0;

    /**
     * All the rounds for the league
     */
    private ArrayList rounds;


    /**
     * All of the teams in the current season.
     */
    private ArrayList teams;

    /**
     * All the players.
     */
    private ArrayList players;

    /**
     * All the matches in the current season.
     */
    private ArrayList matches;

    /**
     * All the stages of the league.
     */
    private ArrayList stages;
    /**
     * A hash of standings arranged by the round of the league.
     */
    private HashMap standingsByRound = new HashMap();

    /**
     * A hash of scorer rankings arranged by the round of the league.
     */
    private HashMap scorersByRound = new HashMap();

    /**
     * A hash of matches arranged by their round number in the league.
     */
    private HashMap matchesByRound= new HashMap();

    /**
     * A hash of all of a teams matches.
     */
    private HashMap matchesByTeam = new HashMap();

    /**
     * A hash of all of a teams home matches.
     */
    private HashMap homeMatchesByTeam = new HashMap();

    /**
     * A hash of all of a teams away matches.
     */
    private HashMap awayMatchesByTeam = new HashMap();

    /**
     * Hidden constructor
     */
    private LeagueDataManager()
    {


    }

    /**
     * Singleton handling method.
     * @return a managed instance of the LeagueDataManager.
     */
    public synchronized static LeagueDataManager getInstance()
    {
        if (instance == null)
        {
            instance = new LeagueDataManager();
        }
        return instance;
    }

    /**
     * Find all matches of the player's team in which the player scored.
     *
     * @param player the player in question.
     * @return The matches the player has scored in.
     */
    public ArrayList findMatchesOfPlayer(PlayerStats player)
    {
        ArrayList matchesOfPlayer = new ArrayList();
        // The key is the player's team id, autoboxed to match the Integer keys put by
        // buildTeamMatchIndex. An empty list is returned until that index exists.
        if(matchesByTeam == null || !matchesByTeam.containsKey(player.getTeamId()))
        //check that the player team id has a list of matches
        {
            return matchesOfPlayer; //if it doesnt then return the empty list
        }

        ArrayList matchesOfTeam = (ArrayList)matchesByTeam.get(player.getTeamId()); //get the matches of the player's team


        if(matchesOfTeam !=null && matchesOfTeam.size()>0)
        //if the player team has matches (and the matches list actually has some matches
        {
            for (Iterator it = matchesOfTeam.iterator(); it.hasNext(); ) //for all of the team matches
            {
                Match match = (Match)it.next(); //set the match

                if(match.getScorers()!=null && match.getScorers().size()>0)
                //if the match has goal events
                {
                    for (Iterator itm = match.getScorers().iterator(); itm.hasNext(); )//for all of the goal event scorers of the match
                    {
                        GoalEvent gc = (GoalEvent)itm.next(); //get each event in the match
                        if(gc.getPlayerId() == player.getId())
                        //if the goal event is of the desired player
                        {
                            // Added once per goal, so a match where the player scored twice
                            // appears twice.
                            matchesOfPlayer.add(match);
                        }
                    }
                }

            }
        }
        return matchesOfPlayer; //return the list of matches the player is in
    }

    /**
     * Find a stage by its id.
     *
     * @param stageId The id of the stage.
     * @return the typecasted object of the stage which is retrieved.
     */
    public Season findStage(int stageId)
    {
        if(stages!= null)
        {
            for(Iterator it= stages.iterator(); it.hasNext();)
            {
                Season s = (Season)it.next();
                if(s.getId() == stageId)
                {
                    return s;
                }
            }
        }

        return null;
    }
    /**
     * Replace the data of the stage with the given id, or clear it when no new stage is given.
     *
     * @param stageId the id of the stage.
     * @param newStage the stage to take the data from.
     */
    public void updateStage(int stageId, Season newStage)
    {
        if(stages!= null)
        {
            for(int i=0; i<stages.size(); i++)
            {
                Season s = (Season)stages.get(i);
                if(s.getId() == stageId)
                {
                    // A null stage clears the lists but leaves the stage in the list. Only the
                    // first stage with a matching id is changed.
                    if(newStage == null)
                    {
                        ((Season)stages.get(i)).setTeams((ArrayList)null);
                        ((Season)stages.get(i)).setMatches(null);
                        ((Season)stages.get(i)).setRounds((ArrayList)null);
                        ((Season)stages.get(i)).setPlayers(null);
                    }
                    else
                    {
                        ((Season)stages.get(i)).setTeams(newStage.getTeams());
                        ((Season)stages.get(i)).setMatches(newStage.getMatches());
                        ((Season)stages.get(i)).setRounds(newStage.getRounds());
                        ((Season)stages.get(i)).setPlayers(newStage.getPlayers());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Find a round by its id.
     *
     * @param roundId the id of the round.
     * @return the typecasted object of the round which is retrieved.
     */
    public Round findRound(int roundId)
    {
        if(rounds!= null)
        {
            for(Iterator it= rounds.iterator(); it.hasNext();)
            {
                Round r = (Round)it.next();

                if(r.getId() == roundId)
                {
                    return r;
                }
            }
        }

        return null;

    }

    /**
     * Find a team by its id.
     *
     * @param teamId the id of the team.
     * @return the typecasted object of the team which is retrieved.
     */
    public Team findTeam(int teamId)
    {
        if(teams!= null)
        {
            for(Iterator it= teams.iterator(); it.hasNext();)
            {
                Team team = (Team)it.next();

                if(team.getId() == teamId)
                {
                    return team;
                }

            }
        }
        return null;
    }

    /**
     * Find a player by its id.
     *
     * @param playerId the id of the player.
     * @return the typecasted object of the player which is retrieved.
     */
    public PlayerStats findPlayer(int playerId)
    {
        if(players!= null)
        {
            for(Iterator it= players.iterator(); it.hasNext();)
            {
                PlayerStats p = (PlayerStats)it.next();

                if(p.getId() == playerId)
                {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Whether any of the given matches has the match status 1.
     *
     * @param matchList the matches to check.
     * @return true if such a match is found.
     */
    public boolean hasMatchInProgress(ArrayList matchList)
    {
        if(matchList != null)
        {
            for(Iterator it= matchList.iterator(); it.hasNext();)
            {
                if(((Match)it.next()).getMatchStatus() == 1)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sorts the goal events of every match and links them to their team and scorer.
     */
    public void linkMatchTeams()
    {
        if(matches!= null && matches.size() != 0)
        {
            for(Iterator itm= matches.iterator(); itm.hasNext();)
            {
                Match m = (Match)itm.next();

                if(m.getScorers()!=null)
                {
                    // Sorts the match's own list in place. GoalEvent must be Comparable.
                    Collections.sort(m.getScorers());

                    for(Iterator itgc= m.getScorers().iterator(); itgc.hasNext();)
                    {
                        GoalEvent gc = (GoalEvent)itgc.next();

                        if(gc!=null)
                        {
                            // Both lookups are linear scans and return null when no id matches.
                            gc.setTeam(findTeam(gc.getTeamId()));

                            gc.setScorer(findPlayer(gc.getPlayerId()));
                        }
                    }
                }
            }
        }

    }

    /**
     * Links every player to their team.
     */
    public void linkPlayerTeams()
    {
        if(players!= null && players.size() != 0)
        {
            for(Iterator itt= players.iterator(); itt.hasNext();)
            {
                PlayerStats p = (PlayerStats)itt.next();

                p.setTeam(findTeam(p.getTeamId()));
            }
        }

    }

    /**
     * Links the teams and rounds to the matches, groups the matches by round number and determines the number of rounds in the season.
     */
    public void buildMatchesByRound()
    {
        // Teams and rounds must be set first. findRound looks the round up by the match's stage
        // value.
        if(matches!= null && matches.size() != 0)
        {
            for(Iterator itm= matches.iterator(); itm.hasNext();)
            {
                Match m = (Match)itm.next();

                int homeId = m.getHomeTeamId();
                int awayId = m.getAwayTeamId();

                Team t1 = findTeam(homeId);
                Team t2 = findTeam(awayId);

                m.setHomeTeam(t2);
                m.setAwayTeam(t1);
                Round r = getInstance().findRound(m.getStage());
                m.setRound(r);
            }


            // Grouping below relies on matches of the same round number being adjacent after this
            // sort. Every match must have a non-null round here.
            Collections.sort(matches);


            int currentRound = ((Match)matches.get(0)).getRound().getSeqNumber();
            int round = currentRound;

            int i=0;
            while(i<matches.size())
            {
                ArrayList roundMatches = new ArrayList();
                int m=i;
                // Takes the run of adjacent matches sharing a round number. For example, round
                // numbers 1,1,2 give {1:[m0,m1], 2:[m2]}.
                while(m < matches.size() && round == ((Match)matches.get(m)).getRound().getSeqNumber())
                //if the current round is the same as the last adjacent, keep adding
                {
                    roundMatches.add(matches.get(m));
                    m++;
                    i=m;
                }

                Collections.sort(roundMatches);

                matchesByRound.put(round, roundMatches);

                // i already points at the first match of the next run, or past the end.
                round = (i<matches.size()) ? ((Match)matches.get(i)).getRound().getSeqNumber() : round;
            }

            if(matchesByRound!=null)
            {
                // Counts distinct round numbers, not the highest one. The per-round builders loop
                // 1..roundCount.
                roundCount = matchesByRound.size();
            }
        }

    }


    /**
     * Indexes all of the matches of the each team for it to be available faster.
     */
    public void buildTeamMatchIndex()
    {
        // matches must be non-null whenever teams is set, or the inner loop throws.
        if(teams!= null)
        {
            for(Iterator itt= teams.iterator(); itt.hasNext();)
            {
                Team team = (Team)itt.next();

                int teamId = team.getId();

                ArrayList allTeamMatches = new ArrayList();
                ArrayList allHomeTeamMatches = new ArrayList();
                ArrayList allAwayTeamMatches = new ArrayList();

                for(Iterator itm= matches.iterator(); itm.hasNext();)
                {
                    Match match = (Match)itm.next();
                    // The home check comes first, so a match listing the same id on both sides
                    // counts as home only.
                    if(teamId == match.getHomeTeamId())
                    {
                        allTeamMatches.add(match);
                        allHomeTeamMatches.add(match);
                    }
                    else if(teamId == match.getAwayTeamId())
                    {
                        allTeamMatches.add(match);
                        allAwayTeamMatches.add(match);
                    }
                }

                matchesByTeam.put(teamId, allTeamMatches);
                homeMatchesByTeam.put(teamId, allHomeTeamMatches);
                awayMatchesByTeam.put(teamId, allAwayTeamMatches);
            }
        }
    }
    /**
     * Build the standings by each round.
     */
    public void buildStandingsByRound()
    {
        // Keys are Integer 1..roundCount. Ignored rounds and missing data store null values.
        int round = 1;
        while(round <= roundCount) //until all rounds are calculated
        {
            ArrayList standings = buildStandings(round);

            if(standingsByRound != null)
            {
                standingsByRound.put(round, standings);
            }

            round++;
        }
    }

    /**
     * Build the scorer rankings by each round.
     */
    public void buildScorersByRound()
    {
        int round = 1;
        while(round <= roundCount) //until all rounds are calculated
        {
            ArrayList ranks = buildScorerRanks(round);

            // Null results are not stored, so skipped rounds have no key.
            if(ranks != null && scorersByRound != null)
            {
                scorersByRound.put(round, ranks);
            }

            round++;
        }
    }

    /**
     * Builds the scorer ranking from all matches up to the given round.
     * @param roundLimit limit to build for
     * @return sorted collection of scorer entries, or null if there is nothing to build.
     */
    public ArrayList buildScorerRanks(int roundLimit) {
        if(matches == null || matches.size() == 0) //matches are not loaded yet or none are existing
        {
            return null;
        }

        // Rounds are looked up by position seqNumber - 1. This matches only when positions and
        // sequence numbers agree, as setRounds with fixNr ensures.
        if(rounds != null && (roundLimit-1 >= 0 && roundLimit-1 < rounds.size()) && ((Round)rounds.get(roundLimit - 1)).isIgnored()) //if the stage of the round is ignored
        {
            return null;
        }

        ArrayList scorerRanks = new ArrayList();

        int matchIndex = 0;

        // Stops at the first match past the limit or without a round. This relies on matches being
        // sorted by round.
        while(matchIndex < matches.size() && ((Match)matches.get(matchIndex)).getRound() != null && ((Match)matches.get(matchIndex)).getRound().getSeqNumber() <= roundLimit) //for all matches up to the round in question
        {
            Match match = (Match)matches.get(matchIndex);

            // Status 0 matches are skipped. All other statuses count.
            if(match.getMatchStatus() == 0)
            {
                matchIndex++;
                continue;
            }

            if(match.getScorers() == null || match.getScorers().size() == 0)
            {
                matchIndex++;
                continue;
            }

            for(Iterator itm= match.getScorers().iterator(); itm.hasNext(); )
            //for all goal events in the match
            {
                GoalEvent goalEvent = (GoalEvent)itm.next();

                // Own goals never count toward a scorer's ranking.
                if(goalEvent.isOwnGoal())
                {
                    continue;
                }

                ScorerRank sorterRankItem = null; //new empty item to hang on to for the player found
                if(scorerRanks.size() > 0)
                //if there are already scorers in the list
                {
                    for(Iterator it = scorerRanks.iterator(); it.hasNext(); )
                    //for all of the scorer items in the rank collection
                    {
                        ScorerRank s = (ScorerRank)it.next(); //set the item
                        // Goals without a linked scorer never match an entry, so each one creates
                        // its own entry.
                        if(s.getPlayer()!= null && goalEvent.getScorer()!= null && s.getPlayer().getId() == goalEvent.getScorer().getId())
                        //if goal specifies a player and it is in the list, return that item
                        {
                            sorterRankItem = s;
                        }
                    }
                }

                if(sorterRankItem == null)
                //if there is no entry for the player or at least one of the players is null
                {
                    sorterRankItem = new ScorerRank();
                    sorterRankItem.setPlayer(goalEvent.getScorer()); //set the player to the goal scorer of the event

                    sorterRankItem.setGoals(new ArrayList()); //reset the goal list for the item
                    sorterRankItem.setPenaltyGoals(new ArrayList()); //reset the goal list for the item

                    // A penalty goal is counted among the goals as well.
                    sorterRankItem.addGoal(goalEvent); //will have at least one goal

                    if(goalEvent.isPenalty()) //if the player scored a penalty
                    //(initial event)
                    {
                        sorterRankItem.addPenaltyGoal(goalEvent);
                    }

                    scorerRanks.add(sorterRankItem);
                }
                else
                {
                    sorterRankItem.addGoal(goalEvent); //increentally add to nr of goals

                    if(goalEvent.isPenalty()) //if the player scored a penalty
                    //(where he already is in the collection
                    {
                        sorterRankItem.addPenaltyGoal(goalEvent);
                    }
                }

            }

            matchIndex++;
        }
        // The final order comes from ScorerRank's compareTo.
        Collections.sort(scorerRanks);

        return scorerRanks;
    }

    /**
     * Create all of the standings for the current round of the league.
     * @param roundLimit the number of rounds to calculate for.
     * @return a collection of standing items sorted in league position.
     */
    public ArrayList buildStandings(int roundLimit) {

        if(matches == null || teams == null)
        {
            return null;
        }

        if(rounds != null && (roundLimit-1 >= 0 && roundLimit-1 < rounds.size()) && ((Round)rounds.get(roundLimit - 1)).isIgnored()) //if the stage of the round is ignored
        {
            return null;
        }

        ArrayList standings = new ArrayList();

        int matchIndex = 0;

        //put every team in a standing entry
        for(Iterator it = teams.iterator(); it.hasNext(); )
        //for each team
        {
            Team team = (Team)it.next(); //set the team itself
            Standing standing = new Standing(); //set the entry for the team in the standing collection
            // Every team gets an entry even without matches. Its points start at the team's
            // penalty count.
            standing.setTeam(team); //set the team for the standing
            standings.add(standing); //add the standing to the collection
        }

        while(matchIndex < matches.size() && ((Match)matches.get(matchIndex)).getRound().getSeqNumber() <= roundLimit) //for all matches up to the round in question
        {
            Match match = (Match)matches.get(matchIndex);

            // Only status 1 and 2 matches count, so status 1 matches add their current score.
            if(match.getMatchStatus() != 2 && match.getMatchStatus() != 1)
            {
                matchIndex++;
                continue;
            }

            Team awayTeam = match.getAwayTeam();
            Team homeTeam = match.getHomeTeam();

            applyMatchResult(standings, awayTeam, match);
            applyMatchResult(standings, homeTeam, match);


            matchIndex++;
        }

        Collections.sort(standings);

        return standings;
    }

    /**
     * Increments the details of a team in the standings from the result of a match.
     * @param collection standing collection.
     * @param team team to apply the result to.
     * @param m match to apply to the team.
     */
    private void applyMatchResult(ArrayList collection, Team team, Match m) {
        if(collection != null)
        {
            Standing standing = null;
            for(Iterator it = collection.iterator(); it.hasNext();)
            {
                Standing s = (Standing)it.next();

                if(s.getTeam().getId() == team.getId())
                {
                    standing = s;
                    break;
                }
            }
            // A team missing from the list is appended, so the list can grow beyond the team list.
            if(standing == null)
            {
                standing = new Standing();
                standing.setTeam(team);

                collection.add(standing);
            }

            standing.addPlayed(1);

            if(team.getId() == m.getHomeTeamId())
            {
                // A win earns 3 points, a draw 1 and a loss 0. For example, a 2-1 home result
                // gives the home side 3 and the away side 0.
                standing.addPoints(m.getHomeGoals() > m.getAwayGoals() ? 3 : m.getHomeGoals() == m.getAwayGoals() ? 1 : 0);
                standing.addWins(m.getHomeGoals() > m.getAwayGoals() ? 1 : 0);

                standing.addDraws(m.getHomeGoals() == m.getAwayGoals() ? 1 : 0);
                standing.addLosses(m.getHomeGoals() < m.getAwayGoals() ? 1 : 0);

                // For a 2-1 home result, the home side adds 2 to goals for and 1 to goals against.
                standing.addGoalsFor(m.getHomeGoals());
                standing.addGoalsAgainst(m.getAwayGoals());

                standing.addTruth(m.getHomeGoals() > m.getAwayGoals() ? 0 : m.getHomeGoals() == m.getAwayGoals() ? -2 : -3);

            }
            else
            {
                standing.addPoints(m.getHomeGoals() > m.getAwayGoals() ? 0 : m.getHomeGoals() == m.getAwayGoals() ? 1 : 3);
                standing.addWins(m.getHomeGoals() < m.getAwayGoals() ? 1 : 0);

                standing.addDraws(m.getHomeGoals() == m.getAwayGoals() ? 1 : 0);
                standing.addLosses(m.getHomeGoals() > m.getAwayGoals() ? 1 : 0);

                standing.addGoalsFor(m.getAwayGoals());
                standing.addGoalsAgainst(m.getHomeGoals());

                standing.addTruth(m.getHomeGoals() > m.getAwayGoals() ? 0 : m.getHomeGoals() == m.getAwayGoals() ? 1 : 3);

            }
        }
    }

    /**
     * Returns the id of the current stage for the league.
     */
    public int currentStageId()
    {
        // Assumes stages are ordered by ascending start time. Walks back from the last stage to
        // the latest one already started, falling back to the first. Returns 0 when there are
        // none.
        if(stages == null || stages.size() == 0)
        {
            return 0;
        }
        else
        {

            int itera = stages.size()-1;
            Season stage = (Season)stages.get(itera);
            long nowTimestamp = System.currentTimeMillis();

            while(stage.getStartTimestamp() - nowTimestamp > 0) //until we find the stage which started right before now
            {
                itera--;

                if(itera < 0)
                {
                    stage = (Season)stages.get(0);
                    break;
                }

                stage = (Season)stages.get(itera);
            }

            return stage.getId();
        }
    }

    /**
     * Find the current round number of the selected stage.
     * @return the current round.
     */
    public int currentRoundNumber()
    {
        // Returns 0 with no rounds and 1 with a single round. Otherwise it returns the round of
        // any match today, then the first round if now is before it. Failing those, it takes the
        // bracketing pair and uses the later round when it starts within 2 days.
        int round = 1;

        if(rounds == null || rounds.size() == 0) //no rounds yet
        {
            return 0;
        }

        if(rounds.size() == 1) //only one round in the stage
        {
            return round;
        }

        //if there is a match scheduled today, show that round
        if(matches!= null)
        {
            for(Iterator it= matches.iterator(); it.hasNext();)
            {
                Match match = (Match)it.next();
                if(isToday(match.getTimestamp()))
                {
                    // Every match must have its round linked, or this throws.
                    return match.getRound().getSeqNumber();
                }
            }
        }


        long nowTimestamp = System.currentTimeMillis();

        //if now is after the start of the first round
        if(nowTimestamp > ((Round)rounds.get(0)).getTimestamp())
        {
            Round round1 = null;
            Round round2 = null;
            int itera = 1;

            do //until we find the round which is in the middle of the current time
            {
                round1 = (Round)rounds.get(itera-1);
                round2 = (Round)rounds.get(itera);
                itera++;
            }
            // When now is after the last round, the loop ends on the last pair.
            while(!(round1.getTimestamp() <= nowTimestamp
                    && nowTimestamp <= round2.getTimestamp()) && itera < rounds.size()); //check if now is between the timestamps


            if(round1 == null && round2 == null)
            {
                round = 0;
            }
            else
            {
                // 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which fits in int.
                if(round2.getTimestamp() - nowTimestamp < 2* 24 * 60 * 60 * 1000) //if the next round is less than 2 days away
                {
                    round = round2.getSeqNumber();
                }
                else
                //otherwise the previous round counts
                {
                    round = round1.getSeqNumber();
                }
            }
        }
        else
        //now is before the first round
        {
            return ((Round)rounds.get(0)).getSeqNumber();
        }
        return round;
    }

    /**
     * Check if the selected date is today.
     * @param date the date in milliseconds.
     * @return return whether or not the date is today.
     */
    private boolean isToday(long date)
    {
        return DateUtils.isToday(date);
    }

    /**
     * Returns the number of league rounds the season has.
     * @return round count of the game.
     */
    public int getRoundCount()
    {
        return roundCount;
    }

    /**
     * Getter for the list of all the league teams.
     * @return all of the teams.
     */
    public ArrayList getTeams()
    {
        return teams;
    }

    /**
     * Getter for the list of all the league rounds.
     * @return all of the rounds.
     */
    public ArrayList getRounds()
    {
        return rounds;
    }

    /**
     * Getter for the hash of round standings for the league.
     * @return the hash of all rounds standings.
     */
    public HashMap getStandingsByRound()
    {
        return standingsByRound;
    }

    /**
     * Getter for the hash of scorer rankings by round.
     * @return the hash of all rounds scorer rankings.
     */
    public HashMap getScorersByRound()
    {
        return scorersByRound;
    }

    /**
     * Getter for the matches grouped by their round number.
     * @return a hash of all league matches arranged by their round.
     */
    public HashMap getMatchesByRound()
    {
        return matchesByRound;
    }

    /**
     * Getter for the team entry to the matches hash.
     * @return all the teams matches.
     */
    public HashMap getMatchesByTeam()
    {
        return matchesByTeam;
    }

    /**
     * Getter for the team entry to the home matches hash.
     * @return all the teams home matches.
     */
    public HashMap getHomeMatchesByTeam()
    {
        return homeMatchesByTeam;
    }

    /**
     * Getter for the team entry to the away matches hash.
     * @return all the teams away matches.
     */
    public HashMap getAwayMatchesByTeam()
    {
        return awayMatchesByTeam;
    }

    /**
     * Setter for the match list.
     * @param matches all the matches in a season.
     */
    public void setMatches(ArrayList matches)
    {
        this.matches = matches;
    }

    /**
     * Setter for the players.
     * @param p all the players.
     */
    public void setPlayers(ArrayList p)
    {
        this.players = p;
    }

    /**
     * Setter for the rounds of the league.
     * @param rounds all the league rounds.
     * @param fixNr whether to renumber the rounds by their position.
     */
    public void setRounds(ArrayList rounds, boolean fixNr)
    {
        // Renumbers rounds 1..n by list position, so the third round gets 3. The lookups by
        // seqNumber - 1 depend on this.
        if(fixNr)
        {
            for(int i=0; i<rounds.size(); i++)
            {
                Round round = (Round)rounds.get(i);
                round.setSeqNumber(i+1);
            }
        }
        this.rounds = rounds;
    }


    /**
     * Setter for the league team list.
     * @param teams all the teams in the current stage.
     */
    public void setTeams(ArrayList teams) {
        this.teams = teams;
    }


    /**
     * Setter for all league stages.
     * @param stages all league stages.
     */
    public void setStages(ArrayList stages) {
        this.stages = stages;
    }


    /**
     * Getter for all league stages.
     * @return all stages for the league.
     */

    public ArrayList getStages() {
        return stages;
    }

    /**
     * Setter for the session key.
     * @param sessionKey The session key.
     */
    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }


    public void  setSeasonName(String lastSelectedStageName) {
        this.seasonName = lastSelectedStageName;
    }


    public String getSessionKey() {
        return sessionKey;
    }


    public String getSeasonName() {
        return seasonName;
    }


    /**
     * Stages, session key and season name are kept. The maps are replaced rather than cleared, so
     * callers holding the old maps keep the old data.
     */
    public void  reset() {
        players = null;
        matches = null;
        teams = null;
        rounds = null;

        matchesByRound = new HashMap();
        standingsByRound = new HashMap();
        scorersByRound = new HashMap();
        matchesByTeam = new HashMap();
        homeMatchesByTeam = new HashMap();
        awayMatchesByTeam = new HashMap();

        roundCount = 0;
    }
}
